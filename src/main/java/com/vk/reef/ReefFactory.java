package com.vk.reef;

/**
 * Type of the metrics config's reefFactory field. Nothing calls it yet.
 */
public class ReefFactory {
}
