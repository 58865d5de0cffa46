/*
 * Sets up process-wide state when the app starts: it keeps the application context in a static
 * field for code that has no Context of its own, then starts Fresco once with a pure-Java image
 * pipeline.
 */
package com.welvenix.tidebox;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.welvenix.tidebox.database.AppConfigPB;

public class MyApplication extends Application {

    public static Context mContext;
    public static AppConfigPB appConfigPB;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Java-only memory and transcoder, native code off, so images also load where no .so can
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
        // Must run before any SimpleDraweeView is inflated or FrescoUtil.display is called; the
        // null leaves the Drawee settings at Fresco's defaults.
        Fresco.initialize(this, config, null, false);
    }
}
