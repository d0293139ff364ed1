/*
 * Loads images into Fresco drawee views. Each load can set placeholder, failure and retry images,
 * circle or rounded-corner clipping, a scale type and a decode size. init must run first: it
 * starts Fresco, stores the application context and the default resource IDs that display reads,
 * and extends resourcePrefix with the package name. Each shortcut fills in defaults and calls
 * display, which builds a new hierarchy and controller for the view.
 */
package cn.britenor.android.wruser.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import cn.britenor.android.wruser.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco图片加载工具
 */
public class ImageLoader {

    private static Context appContext = null;
    /**
     * -1 means no image of that kind, and display skips any resource ID equal to -1.
     */
    private static int defaultLoadResId = -1;
    private static int defaultFailResId = -1;
    private static int defaultEmptyResId = -1;
    /**
     * A radius of 0 leaves corners square, because display adds corner rounding only for a nonzero
     * radius.
     */
    private static float defaultRoundSize = 0;
    /**
     * Decode size in pixels used when callers give none.
     */
    private static int defaultWidth = 200;
    private static int defaultHeight = 200;
    public static String resourcePrefix = "res://";

    public static void init(Context context) {
        // Fresco must be initialized before any drawee view is used or a controller builder is
        // requested, so init has to run before the first display call.
        Fresco.initialize(context);
        appContext = context;
        defaultLoadResId = R.mipmap.pinbao;
        defaultFailResId = R.mipmap.pinbao;
        defaultEmptyResId = R.mipmap.pinbao;
        resourcePrefix = resourcePrefix + context.getPackageName() + "/";
    }


    /**
     * 加载图片
     */
    public static void display(SimpleDraweeView simpleDraweeView, String url, boolean isRetry,
                                boolean isRound, float roundRadius, int loadResId, int failResId,
                                int emptyResId, ScalingUtils.ScaleType scaleType, int width, int height) {
        // A null view makes the call a no-op, and a null url becomes an empty string before
        // parsing.
        if (simpleDraweeView == null) {
            return;
        }
        if (url == null) {
            url = "";
        }
        Uri uri = Uri.parse(url);
        // Needs appContext from init. Before init it is null, and getResources throws a
        // NullPointerException.
        GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder =
                GenericDraweeHierarchyBuilder.newInstance(appContext.getResources());
        if (loadResId != -1) {
            genericDraweeHierarchyBuilder.setPlaceholderImage(loadDrawable(appContext, loadResId),
                    ScalingUtils.ScaleType.FIT_XY);
        }
        if (failResId != -1) {
            genericDraweeHierarchyBuilder.setFailureImage(loadDrawable(appContext, failResId),
                    ScalingUtils.ScaleType.FIT_XY);
        }
        // emptyResId supplies the retry image, not an empty-state image.
        if (emptyResId != -1) {
            genericDraweeHierarchyBuilder.setRetryImage(loadDrawable(appContext, emptyResId),
                    ScalingUtils.ScaleType.FIT_XY);
        }
        // isRound takes precedence over roundRadius, so a circle crop ignores the radius.
        // BITMAP_ONLY rounds the bitmap itself rather than drawing an overlay.
        if (isRound) {
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.BITMAP_ONLY);
            genericDraweeHierarchyBuilder.setRoundingParams(roundingParams);
        } else {
            if (roundRadius != 0) {
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(roundRadius);
                genericDraweeHierarchyBuilder.setRoundingParams(roundingParams);
            }
        }
        genericDraweeHierarchyBuilder.setActualImageScaleType(scaleType);
        simpleDraweeView.setHierarchy(genericDraweeHierarchyBuilder.build());
        // ResizeOptions asks Fresco to decode near width by height. With the defaults, that is 200
        // by 200 pixels.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height)).build();
        // Passing the view's current controller lets Fresco reuse it instead of starting from
        // scratch.
        DraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setUri(uri).setOldController(simpleDraweeView.getController())
                        .setControllerListener(new BaseControllerListener<>())
                        .setTapToRetryEnabled(isRetry)
                        .setImageRequest(request).build();
        simpleDraweeView.setController(controller);
    }


    /**
     * Context.getDrawable exists from API 21 (Lollipop), so older versions go through
     * Resources.getDrawable.
     */
    private static Drawable loadDrawable(Context context, int res) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            return context.getDrawable(res);
        else {
            return context.getResources().getDrawable(res);
        }
    }

    /**
     * Uses the init defaults: square corners, FOCUS_CROP, a 200 by 200 decode size and no
     * tap-to-retry.
     */
    public static void displayDefault(SimpleDraweeView simpleDraweeView, String url) {
        display(simpleDraweeView, url, false, false, defaultRoundSize, defaultLoadResId, defaultFailResId, defaultEmptyResId, ScalingUtils.ScaleType.FOCUS_CROP, defaultWidth, defaultHeight);
    }

    public static void displayWithScale(SimpleDraweeView simpleDraweeView, String url, ScalingUtils.ScaleType scaleType, int width, int height) {
        display(simpleDraweeView, url, false, false, defaultRoundSize, defaultLoadResId, defaultFailResId, defaultEmptyResId, scaleType, width, height);
    }

    /**
     * Gives a circle when isRound is true. Otherwise corners stay square, because defaultRoundSize
     * is 0.
     */
    public static void displayRound(SimpleDraweeView simpleDraweeView, String url, int loadResId, int failResId, int emptyResId, boolean isRound) {
        display(simpleDraweeView, url, false, isRound, defaultRoundSize, loadResId, failResId, emptyResId, ScalingUtils.ScaleType.FOCUS_CROP, defaultWidth, defaultHeight);
    }

    /**
     * Same as displayRound, except the image is stretched to fill the view with FIT_XY.
     */
    public static void displayRoundFitXy(SimpleDraweeView simpleDraweeView, String url, int loadResId, int failResId, int emptyResId, boolean isRound, int FIT_XY) {
        display(simpleDraweeView, url, false, isRound, defaultRoundSize, loadResId, failResId, emptyResId, ScalingUtils.ScaleType.FIT_XY, defaultWidth, defaultHeight);
    }

}
