/*
 * Loads images into ImageViews through Glide using four presets: fitted with a default image,
 * fitted without one, center-cropped, and a circular uncached avatar. Each method first reads the
 * view's measured size. If both sides are positive it pins the decode size to them; otherwise
 * Glide sizes the request from the view itself. Every instance draws on one static Context that
 * the constructor overwrites, and every load catches any Throwable and only logs it.
 */
package com.xl.cz.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xl.cz.R;

public class GlideUtils {
    private static final String TAG = GlideUtils.class.getName();
    private static GlideUtils glideUtils;
    /**
     * Static, so constructing any instance replaces the context that every existing instance loads
     * with.
     */
    private static Context mContext;


    public GlideUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Builds a new instance on every call rather than reusing glideUtils, and through the
     * constructor swaps the shared context to mContext.
     */
    public static GlideUtils getIntance(Context mContext) {
        glideUtils = new GlideUtils(mContext);

        return glideUtils;
    }

    /**
     * Fits the image inside imgv, with the default car image shown while loading and on failure. A
     * measured 300x200 view gives override(300, 200), so Glide decodes at exactly that size. An
     * unmeasured view reports 0 and takes the else branch. Decoded results are disk-cached and
     * memory caching stays on.
     */
    public void load(Object url, ImageView imgv) {
        try {
            int h = imgv.getMeasuredHeight();
            int w = imgv.getMeasuredWidth();
            if (h > 0 && w > 0) {
                Glide.with(mContext)
                        .load(url)
                        .apply(new RequestOptions()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.mipmap.ic_default_car)
                                .error(R.mipmap.ic_default_car)
                                .fitCenter()
                                .override(w, h)
                        )
                        .into(imgv);
            } else {
                Glide.with(mContext)
                        .load(url)
                        .apply(new RequestOptions()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.mipmap.ic_default_car)
                                .error(R.mipmap.ic_default_car)
                                .fitCenter()
                        )
                        .into(imgv);
            }
        } catch (Throwable e) {
            // Failures, including a null imgv or a failing Glide.with, end here and are only
            // logged; the caller gets no signal.
            LUtil.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Same sizing and caching as load, but no placeholder or error drawable is set.
     */
    public void loadNoDefault(Object url, ImageView imgv) {
        try {
            int h = imgv.getMeasuredHeight();
            int w = imgv.getMeasuredWidth();
            if (h > 0 && w > 0) {
                Glide.with(mContext)
                        .load(url)
                        .apply(new RequestOptions()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .fitCenter()
                                .override(w, h)
                        )
                        .into(imgv);
            } else {
                Glide.with(mContext)
                        .load(url)
                        .apply(new RequestOptions()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .fitCenter()
                        )
                        .into(imgv);
            }
        } catch (Throwable e) {
            LUtil.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Same as load except centerCrop: the image is scaled to fill the view and the overflow
     * cropped, instead of being fitted inside it.
     */
    public void loadCenterCrop(Object url, ImageView imgv) {
        try {
            int h = imgv.getMeasuredHeight();
            int w = imgv.getMeasuredWidth();
            if (h > 0 && w > 0) {
                Glide.with(mContext)
                        .load(url)
                        .apply(new RequestOptions()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.mipmap.ic_default_car)
                                .error(R.mipmap.ic_default_car)
                                .centerCrop()
                                .override(w, h)
                        )
                        .into(imgv);
            } else {
                Glide.with(mContext)
                        .load(url)
                        .apply(new RequestOptions()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.mipmap.ic_default_car)
                                .error(R.mipmap.ic_default_car)
                                .centerCrop()
                        )
                        .into(imgv);
            }
        } catch (Throwable e) {
            LUtil.e(TAG, e.getLocalizedMessage());
        }
    }


    /**
     * Avatar loader that crops the result to a circle after fitting. Memory and disk caching are
     * both off, so every call fetches url again and a changed picture at the same address appears.
     * No placeholder is set; ic_header_default shows only on failure.
     */
    public void loadHeader(Object url, ImageView imgvHeader) {
        try {
            int h = imgvHeader.getMeasuredHeight();
            int w = imgvHeader.getMeasuredWidth();
            if (h > 0 && w > 0) {
                Glide.with(mContext)
                        .load(url)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .error(R.drawable.ic_header_default)
                                .fitCenter()
                                .circleCrop()
                                .override(w, h)
                        )
                        .into(imgvHeader);
            } else {
                Glide.with(mContext)
                        .load(url)
                        .apply(new RequestOptions()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.drawable.ic_header_default)
                                .fitCenter()
                                .circleCrop()
                        )
                        .into(imgvHeader);
            }
        } catch (Throwable e) {
            LUtil.e(TAG, e.getLocalizedMessage());
        }
    }
}
