/*
 * Holds a city name; getCurrentCity fills it from the preferences.
 */
package unnamed;

public class City {
    public String name;
}
