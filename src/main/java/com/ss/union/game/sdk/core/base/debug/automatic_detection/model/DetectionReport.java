/*
 * Collects detection items in the order they are added; the list starts empty.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.model;

import java.util.ArrayList;
import java.util.List;

public class DetectionReport {
    public List<DetectionItem> items = new ArrayList<>();
}
