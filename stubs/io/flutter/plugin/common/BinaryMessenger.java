// Stand-in for the Flutter engine's BinaryMessenger (the engine is not rebuilt): the channel side
// of the host. It keeps the method call handler set per channel name, so a call can be handed to it.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    MethodChannel.MethodCallHandler getMethodCallHandler(String channel);
}
