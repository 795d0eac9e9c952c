/*
 * Makes Glide fetch remote images through OkHttp. registerComponents builds a client and swaps it
 * in as the loader for GlideUrl to InputStream, while applyOptions leaves the builder's defaults
 * unchanged. Manifest parsing is turned off, so Glide does not also look for modules declared in
 * AndroidManifest.
 */
package com.bradafen.common.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.v_2
import java.io.InputStream
import okhttp3.OkHttpClient

@GlideModule
@m_2
class YFGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The fresh builder matches the is-check, so the client handed to the loader is the one
        // returned by v_2.b, not by build().
        val okHttpClient = OkHttpClient.Builder()
            .let {
                if (it !is OkHttpClient.Builder) it.build()
                else v_2.b(it)
            }
        // Using replace rather than append makes this OkHttp loader the only GlideUrl to
        // InputStream loader, instead of one tried alongside the default.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(okHttpClient)
        )

    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
