package com.belmebex.www.dealsearch;

/**
 * Marker that selects DealSearchClearListener's public constructor; never instantiated.
 */
public class DealSearchActivity$1 {
}
