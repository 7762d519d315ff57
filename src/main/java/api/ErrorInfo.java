package api;

/**
 * Base of the "error_detail" object a failed response may carry; requests that read one return a
 * subclass with its fields.
 */
public class ErrorInfo {
}
