// Stand-in for Flutter's TransparencyMode (the engine is not rebuilt).
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque,
    transparent
}
