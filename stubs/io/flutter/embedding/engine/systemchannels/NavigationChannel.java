// Stand-in for Flutter's NavigationChannel (the engine is not rebuilt): keeps the initial route.
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {

    private String initialRoute;

    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
    }

    public String getInitialRoute() {
        return initialRoute;
    }
}
