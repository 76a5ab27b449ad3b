package desire;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;

public class JacksonMapper {

    /**
     * One mapper is shared by all calls. It is never reconfigured after creation.
     */
    private static final ObjectMapper mapper = new ObjectMapper();

    /**
     * Malformed JSON gives an empty map, so callers can read from the result without a null check.
     */
    public static HashMap<String, Object> json2HashMap(String json) {
        try {
            // The anonymous TypeReference keeps the generic type, so nested objects come back as
            // maps and arrays as lists.
            return mapper.readValue(json, new TypeReference<HashMap<String, Object>>() {
            });
        } catch (IOException e) {
            return new HashMap<String, Object>();
        }
    }
}
