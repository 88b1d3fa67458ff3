package com.velvinex.metrics;

/**
 * Type of config.delegate. Nothing calls it yet.
 */
interface VigoDelegateCustom1 {
}
