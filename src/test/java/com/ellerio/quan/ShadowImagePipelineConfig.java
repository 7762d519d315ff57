package com.ellerio.quan;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for Fresco's memory: its native chunks (library "imagepipeline") can't load on
 * the JVM. Fresco's switch for running without native code (NativeCodeSetup, set by the host
 * before the app starts) picks its Java decoders and transcoders, but the pipeline fetches into
 * the config's memory type, native unless the app asks otherwise; here it is Fresco's Java
 * memory chunks (memory-type-java). Registered for every run in
 * src/test/resources/robolectric.properties.
 */
@Implements(ImagePipelineConfig.class)
public class ShadowImagePipelineConfig {

    @Implementation
    protected int getMemoryChunkType() {
        return MemoryChunkType.BUFFER_MEMORY;
    }
}
