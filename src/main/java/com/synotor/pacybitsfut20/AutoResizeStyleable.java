/*
 * Re-exports the custom views' styleable arrays from a plain class. AppResources extends it twice,
 * so the same fields are reachable as AppResources.AutoResizeStyleable.X and as
 * AppResources.Styleable.X.
 */
package com.synotor.pacybitsfut20;

/**
 * Attribute arrays of the custom views: the same arrays as R.styleable.X.
 */
public class AutoResizeStyleable {
    /**
     * Each field copies the array reference, not the contents. Both names therefore read the same
     * int array, and an element written through one shows through the other.
     */
    public static final int[] Coins = R.styleable.Coins;
    public static final int[] CollectionsButtonFrameLayout = R.styleable.CollectionsButtonFrameLayout;
    public static final int[] GlideImageView = R.styleable.GlideImageView;
    public static final int[] GradientView = R.styleable.GradientView;
    public static final int[] LastFiveGames = R.styleable.LastFiveGames;
    public static final int[] MainMenuViewPager = R.styleable.MainMenuViewPager;
    public static final int[] MyViewPager = R.styleable.MyViewPager;
    public static final int[] ProgressBarWithThumb = R.styleable.ProgressBarWithThumb;
    public static final int[] RadialGradientView = R.styleable.RadialGradientView;
    public static final int[] RoundedLayout = R.styleable.RoundedLayout;
    public static final int[] ShapeTrapezoid = R.styleable.ShapeTrapezoid;
    public static final int[] VSStatsCircle = R.styleable.VSStatsCircle;
}
