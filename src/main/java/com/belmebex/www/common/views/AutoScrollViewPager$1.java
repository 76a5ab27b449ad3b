package com.belmebex.www.common.views;

/**
 * Marker that selects AutoScrollHandler's public constructor; never instantiated.
 */
public class AutoScrollViewPager$1 {
}
