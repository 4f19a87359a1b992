package com.google.mlkit.common.sdkinternal.model;

/** Model types. */
public enum BaseModel {
    /** A model for on-device face detection. */
    FACE_DETECTION,
    /** A model for on-device smart reply model. */
    SMART_REPLY,
    /** A model for on-device translation. */
    TRANSLATE,
    /** A model for on-device entity extraction model. */
    ENTITY_EXTRACTION,
}
