package app.param;

/**
 * Parameter of the "test_push" action: carries nothing, the splash screen just starts the app.
 */
public class TestPushParam extends PushParam {
}
