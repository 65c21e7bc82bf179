/*
 * Runs deferred home-list setup when the main thread's message queue goes idle. It starts the
 * player and play-state observation, and when no player extra is set it loads custom recommended
 * content into the barrage send view model. It may then launch a skin-defined particle animation
 * over the root layout. That animation passes several gates in order: a positive animation_type
 * resource, two resolved skin drawables, a 24-hour cooldown kept in preferences, and
 * available-memory checks. Only then is the timestamp written and one of three particle setups
 * chosen; returning false unregisters the handler after this single run.
 */
package app.home.banner;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.MessageQueue;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;
import com.miroria.wearkid.ui.widget.particle.particle.configuration.RotationDirection;
import com.miroria.wearkid.ui.widget.particle.particle.configuration.Shape;

import app.barrage.send.BarrageSendViewModel;
import app.barrage.send.SendErrorConsumer;
import app.barrage.send.SendSuccessConsumer;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.RecommendApi;
import app.image.ImageDimens;
import app.log.Logger2;
import particle.ParticleEffect;
import app.particle.animation.PathAnimator;
import app.particle.style.Spin;
import app.particle.view.ParticleColorConfig;
import app.player.base.PlayerManager;
import app.skin.color.ColorResolver;
import app.ui.binding.HomeListBinding;
import app.text.AppUtils;
import app.util2.ContextUtils;
import app.util2.SpUtils;

import java.util.LinkedHashMap;

/**
 * The fragment supplies the view model, binding, context and lifecycle owner used below, and each
 * is dereferenced without a guard except where shown.
 */
public class HomeListIdleHandler implements MessageQueue.IdleHandler {
    public final HomeListFragment fragment;

    public HomeListIdleHandler(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean queueIdle() {
        // Wrapping the whole body lets checked exceptions, such as the one thrown for a too-small
        // bitmap, leave queueIdle without a throws clause.
        try {
            // 空闲时初始化播放器并注册播放状态监听
            PlayerManager.getInstance(ContextUtils.appContext);
            HomeListFragment.observePlayState(this.fragment);

            HomeListFragment fragment = this.fragment;
            if (fragment == null) {
                throw null;
            }
            // A non-null player extra skips the recommendation request. Otherwise the fragment
            // starts observing sendResult through HomeListObserver before the request is issued.
            if (PlayerManager.getDefault().getPlayerExtra() != null) {
                Logger2.debug(fragment.tag, "播放的extra不为空");
            } else {
                ((HomeListViewModel) fragment.viewModel).dataCache.sendResult.observe(fragment, new HomeListObserver(fragment));
                BarrageSendViewModel dataCache = ((HomeListViewModel) fragment.viewModel).dataCache;
                // Requests custom recommended content with the literal 7, the current uid and the
                // thumbnail and avatar sizes. Both success and error go to dataCache through its
                // consumers, and the subscription is kept in dataCache.disposables.
                io.reactivex.disposables.Disposable disposable = AppUtils.prepare(ApiClientFactory.create(RecommendApi.class)
                        .getCustomRecommendContent(7, UserSession.getInstance().getUid(), ImageDimens.thumbnailSize, ImageDimens.avatarSize))
                        .subscribe(new SendSuccessConsumer(dataCache), new SendErrorConsumer(dataCache));
                dataCache.disposables.add(disposable);
            }
            HomeListFragment fragment2 = this.fragment;
            HomeListViewModel viewModel = (HomeListViewModel) fragment2.viewModel;
            final Context context = fragment2.getContext();
            ColorResolver colorResolver = ColorResolver.getInstance();
            // A null context2 makes the base-resource lookups throw, and the catch below turns
            // that into 0.
            Context context2 = this.fragment.getContext();
            if (colorResolver == null) {
                throw null;
            }
            // Resolves animation_type in priority order. With skipCustom set it reads the base
            // resources; otherwise it tries the custom skin resources, then the fallback
            // resources, then the base resources again. An id of 0 means not found at each step,
            // and any exception yields 0, which disables the animation.
            int animationType;
            try {
                if (colorResolver.skipCustom) {
                    animationType = context2.getResources().getInteger(R.integer.animation_type);
                } else {
                    int customId;
                    if (colorResolver.customResources != null
                            && (customId = colorResolver.findCustomId(context2, R.integer.animation_type)) != 0) {
                        animationType = colorResolver.customResources.getInteger(customId);
                    } else {
                        int fallbackId = colorResolver.findFallbackId(context2, R.integer.animation_type);
                        if (fallbackId != 0) {
                            animationType = colorResolver.fallbackResources.getInteger(fallbackId);
                        } else {
                            animationType = context2.getResources().getInteger(R.integer.animation_type);
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                animationType = 0;
            }
            ViewGroup v_root_layout = ((HomeListBinding) this.fragment.binding).rootLayout;
            if (viewModel == null) {
                throw null;
            }
            // A missing context or root layout, or a type of 0 or less, stops here. Only types 1,
            // 2 and 3 build effects; other positive values still pass every gate and record the
            // timestamp but start nothing.
            if (context == null || v_root_layout == null || animationType <= 0) {
                Logger2.warn("HomeListViewModel", "startAnimator: check return");
            } else {
                // Both skin drawables must resolve, even though type 1 uses only the first.
                Drawable drawable = ColorResolver.getInstance().resolveDrawable(context, R.drawable.img_h_animation_1);
                Drawable drawable2 = ColorResolver.getInstance().resolveDrawable(context, R.drawable.img_h_animation_2);
                if (drawable == null || drawable2 == null) {
                    Logger2.warn("HomeListViewModel", "startAnimator: drawable is null");
                } else {
                    // The cooldown is kept in epoch seconds and 86400 is one day. A run stored at
                    // 1000 blocks until the clock reads 87400, and the default 0 lets the first
                    // run through.
                    long j2 = SpUtils.getDefault().mPrefs.getLong("skin_home_animator", 0L);
                    if ((System.currentTimeMillis() / 1000) - j2 < 86400L) {
                        Logger2.warn("HomeListViewModel", "startAnimator: time is not 24h");
                    } else {
                        ActivityManager activityManager;
                        // A failing getSystemService is logged and treated the same as a missing
                        // service.
                        try {
                            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            activityManager = null;
                        }
                        if (activityManager == null) {
                            Logger2.warn("HomeListViewModel", "activityManager is null");
                        } else {
                            // Reads total and available RAM once; the system's lowMemory flag
                            // alone is enough to skip the effect.
                            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                            activityManager.getMemoryInfo(memoryInfo);
                            long totalMemorySize = memoryInfo.totalMem;
                            long availableSize = memoryInfo.availMem;

                            if (memoryInfo.lowMemory) {
                                Logger2.warn("HomeListViewModel", "startAnimator: low memory");
                            } else {
                                double availSize = 1.0d * availableSize;
                                double totalSize = totalMemorySize;
                                // Available memory as a whole percentage, truncated: 1.5 GB free
                                // of 4 GB gives 37.5, stored as 37. Multiplying by 1.0d keeps the
                                // division in floating point instead of long division, which would
                                // give 0.
                                int percentage = (int) ((availSize / totalSize) * 100);
                                Logger2.warn("HomeListViewModel", " totalMemory", totalMemorySize, "availableMemory", availableSize, percentage);
                                // Devices at API level O or higher need at least 20 percent free,
                                // and older ones need at least 35 percent. So 30 percent passes on
                                // the first and fails on the second.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && percentage < 20) {
                                    Logger2.warn("HomeListViewModel", "android >= 8.1 low memory");
                                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && percentage < 35) {
                                    Logger2.warn("HomeListViewModel", "android < 8.1 low memory");
                                } else {
                                    SpUtils spUtils = SpUtils.getDefault();
                                    long currentTime = System.currentTimeMillis() / 1000;
                                    // The timestamp is written only after every gate passes, so a
                                    // skipped attempt does not start the 24-hour cooldown.
                                    AppUtils.putLong(spUtils.mPrefs, "skin_home_animator", currentTime);
                                    // A null homeListModel throws NullPointerException here,
                                    // before any effect starts.
                                    HomeListModel homeListViewRepository = viewModel.homeListModel;
                                    if (homeListViewRepository == null) {
                                        throw null;
                                    }
                                    if (animationType != 1) {
                                        if (animationType != 2) {
                                            // Type 3 builds two effects of 8 falling, spinning
                                            // bitmaps anchored at the top centre of the root
                                            // layout, one per drawable. The first spins at 90
                                            // anticlockwise on the left Bezier path and the second
                                            // at 45 clockwise on the right one. Only the second
                                            // uses LinearAnimatorWithListener.
                                            if (animationType == 3) {
                                                ParticleEffect particleL = new ParticleEffect(context, v_root_layout);
                                                particleL.particleView.setParticleNum(8);
                                                particleL.setBitmap(drawable);
                                                particleL.setRotation(new Spin(90, RotationDirection.AntiClockWise));
                                                particleL.setAnchor(v_root_layout.getWidth() / 2, 0);
                                                particleL.addShapes(Shape.BITMAP_FALL);
                                                particleL.setAnim(new PathAnimator(LeftBezierPathFactory.INSTANCE, new LinearAnimatorFactory(particleL)));
                                                particleL.start();

                                                ParticleEffect particleR = new ParticleEffect(context, v_root_layout);
                                                particleR.particleView.setParticleNum(8);
                                                particleR.setBitmap(drawable2);
                                                particleR.setRotation(new Spin(45, RotationDirection.ClockWise));
                                                particleR.setAnchor(v_root_layout.getWidth() / 2, 0);
                                                particleR.addShapes(Shape.BITMAP_FALL);
                                                particleR.setAnim(new PathAnimator(RightBezierPathFactory.INSTANCE, new LinearAnimatorWithListener(particleR)));
                                                particleR.start();
                                            }
                                        } else {
                                            // Type 2 builds two effects of 5 plain bitmaps
                                            // anchored at the bottom centre of the root layout,
                                            // following the left and right arc paths with matching
                                            // animator factories.
                                            ParticleEffect particleL = new ParticleEffect(context, v_root_layout);
                                            particleL.particleView.setParticleNum(5);
                                            particleL.setBitmap(drawable);
                                            particleL.setAnchor(v_root_layout.getWidth() / 2, v_root_layout.getHeight());
                                            particleL.addShapes(Shape.BITMAP);
                                            particleL.setAnim(new PathAnimator(LeftArcPathFactory.INSTANCE, new LeftLinearAnimatorFactory(particleL)));
                                            particleL.start();

                                            ParticleEffect particleR = new ParticleEffect(context, v_root_layout);
                                            particleR.particleView.setParticleNum(5);
                                            particleR.setBitmap(drawable2);
                                            particleR.setAnchor(v_root_layout.getWidth() / 2, v_root_layout.getHeight());
                                            particleR.addShapes(Shape.BITMAP);
                                            particleR.setAnim(new PathAnimator(RightArcPathFactory.INSTANCE, new RightLinearAnimatorFactory(particleR)));
                                            particleR.start();
                                        }
                                    } else {
                                        // Type 1 builds two effects. particle1 shows 4 scaling
                                        // copies of the first drawable from the horizontal centre
                                        // at y 100, and is started 400 ms later on the root
                                        // layout's queue through
                                        // ApplicationViewModel.startParticles. particle2 spreads
                                        // 220 circles and pentacles coloured from that drawable
                                        // and starts at once.
                                        ParticleEffect particle1 = new ParticleEffect(context, v_root_layout);
                                        ParticleEffect particle2 = new ParticleEffect(context, v_root_layout);

                                        particle1.particleView.setParticleNum(4);
                                        particle1.setBitmap(drawable);
                                        particle1.setAnchor(v_root_layout.getWidth() / 2, 100);
                                        particle1.addShapes(Shape.BITMAP_SCALE);
                                        particle1.setAnim(new PathAnimator(LinePathFactory.INSTANCE, new AccelerateAnimatorFactory(particle1)));
                                        v_root_layout.postDelayed(() -> ApplicationViewModel.startParticles(particle1), 400);

                                        particle2.particleView.setParticleNum(220);
                                        // The drawable is rendered at its intrinsic size, and the
                                        // colour sampling below reads this bitmap.
                                        Bitmap bitmap = androidx.core.graphics.drawable.DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                                        ParticleColorConfig conf = particle2.particleView;

                                        // 按网格采样像素颜色，统计各颜色所占比例
                                        LinkedHashMap<Integer, Float> colorMap = new LinkedHashMap<>();
                                        int width = bitmap.getWidth();
                                        int height = bitmap.getHeight();

                                        // 总像素点数要大于采样点数量
                                        if (width * height < 50) {
                                            throw new Exception("Sample num exceed bitmap pixels num!");
                                        }
                                        // Aims for about 50 samples on a grid of roughly sqrt(50),
                                        // about 7.07, rows and columns. For example, a bitmap 100
                                        // wide and 60 high gets rowStep 8 and columnStep 14.
                                        double sqrt = Math.sqrt(50);

                                        int rowStep = (int) (height / sqrt);
                                        if (rowStep < 1) {
                                            rowStep = 1;
                                        }
                                        int columnStep = (int) (width / sqrt);
                                        if (columnStep < 1) {
                                            columnStep = 1;
                                        }
                                        // sampleCount is the exact number of grid points: the
                                        // ceiling of height/rowStep times the ceiling of
                                        // width/columnStep. For 60 by 100 that is 8 times 8 = 64,
                                        // so each sample adds 1/64 and the shares sum to 1.
                                        int sampleCount = (height % rowStep == 0 ? height / rowStep : height / rowStep + 1)
                                                * (width % columnStep == 0 ? width / columnStep : 1 + width / columnStep);

                                        // Walks rows 0, rowStep, 2*rowStep and so on below height,
                                        // and in each row the columns below width. A Kotlin
                                        // progression's getLast is the last value actually
                                        // reached, which is why equality with rvLast or riLast
                                        // ends each loop.
                                        kotlin.ranges.IntProgression rangeView = kotlin.ranges.RangesKt.step(kotlin.ranges.RangesKt.until(0, height), rowStep);
                                        int rvFirst = rangeView.getFirst();
                                        int rvLast = rangeView.getLast();
                                        int rvStep = rangeView.getStep();
                                        if (rvStep > 0 && rvFirst <= rvLast || rvStep < 0 && rvLast <= rvFirst) {
                                            while (true) {
                                                kotlin.ranges.IntProgression rangeItem = kotlin.ranges.RangesKt.step(kotlin.ranges.RangesKt.until(0, width), columnStep);
                                                int riFirst = rangeItem.getFirst();
                                                int riLast = rangeItem.getLast();
                                                int riStep = rangeItem.getStep();
                                                if (riStep > 0 && riFirst <= riLast || riStep < 0 && riLast <= riFirst) {
                                                    while (true) {
                                                        // getPixel takes x then y, so the column index comes
                                                        // first. Each sampled ARGB colour gains
                                                        // 1/sampleCount, so repeated colours add up to their
                                                        // share of all samples.
                                                        int pixel = bitmap.getPixel(riFirst, rvFirst);
                                                        Integer pixelKey = pixel;
                                                        Float previous = colorMap.get(pixel);
                                                        colorMap.put(pixelKey,
                                                                1.0f / sampleCount + (previous != null ? previous.floatValue() : 0.0f));
                                                        if (riFirst == riLast) {
                                                            break;
                                                        }
                                                        riFirst += riStep;
                                                    }
                                                }
                                                if (rvFirst == rvLast) {
                                                    break;
                                                }
                                                rvFirst += rvStep;
                                            }
                                        }
                                        // The shares are added in first-seen order from the
                                        // LinkedHashMap. Entries already in colorRatios stay
                                        // unless the same colour key replaces them.
                                        conf.colorRatios.putAll(colorMap);
                                        particle2.setAnchor(v_root_layout.getWidth() / 2, 100);
                                        particle2.addShapes(Shape.CIRCLE, Shape.PENTACLE);
                                        particle2.setRadiusRange(2, 5);
                                        particle2.setAnim(new PathAnimator(StrokePathFactory.INSTANCE, new LongAccelerateAnimatorFactory(particle2)));
                                        particle2.start();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Returning false removes this handler from the message queue, so the setup runs once
            // per registration.
            return false;
        } catch (Throwable throwable) {
            // Rethrows the original throwable unwrapped, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    // 抛出受检异常而无需在方法上声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
