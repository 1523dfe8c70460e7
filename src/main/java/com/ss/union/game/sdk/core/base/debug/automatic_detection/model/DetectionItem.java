/*
 * Holds a check's name and its error details, and fixes the state once from the detail list. The
 * list is kept by reference, not copied. Details added to it later show up in getErrorDetails but
 * leave the state unchanged.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.model;

import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;

import java.util.List;

/**
 * One checked part of the SDK; each error detail is a JSON object string.
 */
public class DetectionItem {
    public String name;
    private final LGDetectionConstant.DetectionState state;
    private final List<String> errorDetails;

    public DetectionItem(String name, List<String> errorDetails) {
        this.name = name;
        this.errorDetails = errorDetails;
        // An empty list means SUCCESS; one or more details mean FAIL.
        this.state = errorDetails.isEmpty() ? LGDetectionConstant.DetectionState.SUCCESS : LGDetectionConstant.DetectionState.FAIL;
    }

    public LGDetectionConstant.DetectionState getState() {
        return state;
    }

    public List<String> getErrorDetails() {
        return errorDetails;
    }
}
