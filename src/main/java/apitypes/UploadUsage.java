package apitypes;

/**
 * What an uploaded file is for, sent as "usage" in the pre-upload request; no usage is chosen
 * yet, so the field goes out as null.
 */
public enum UploadUsage {
}
