package com.landalin.multicamera;

/**
 * The type of MainActivity's preView field, which nothing uses.
 */
public class PreView {
}
