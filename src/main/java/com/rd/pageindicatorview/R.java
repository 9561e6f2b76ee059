package com.rd.pageindicatorview;

public final class R {
    public final static class attr {
        public static final int piv_animationDuration = 2130903349;
        public static final int piv_animationType = 2130903350;
        public static final int piv_autoVisibility = 2130903351;
        public static final int piv_count = 2130903352;
        public static final int piv_dynamicCount = 2130903353;
        public static final int piv_interactiveAnimation = 2130903354;
        public static final int piv_orientation = 2130903355;
        public static final int piv_padding = 2130903356;
        public static final int piv_radius = 2130903357;
        public static final int piv_rtl_mode = 2130903358;
        public static final int piv_scaleFactor = 2130903359;
        public static final int piv_select = 2130903360;
        public static final int piv_selectedColor = 2130903361;
        public static final int piv_strokeWidth = 2130903362;
        public static final int piv_unselectedColor = 2130903363;
        public static final int piv_viewPager = 2130903364;
    }
    public final static class id {
        public static final int auto = 2131230762;
        public static final int fill = 2131230812;
        public static final int horizontal = 2131230825;
        public static final int none = 2131230876;
        public static final int off = 2131230881;
        public static final int on = 2131230882;
        public static final int scale = 2131230910;
        public static final int thinWorm = 2131230977;
        public static final int vertical = 2131231002;
        public static final int worm = 2131231010;
        public static final int color = 2131230782;
        public static final int slide = 2131230936;
        public static final int drop = 2131230802;
        public static final int swap =2131230956;
    }
    public final static class styleable  {
        public static final int[] PageIndicatorView = new int[] {
                attr.piv_animationDuration, attr.piv_animationType, attr.piv_autoVisibility,
                attr.piv_count, attr.piv_dynamicCount, attr.piv_interactiveAnimation,
                attr.piv_orientation, attr.piv_padding, attr.piv_radius,
                attr.piv_rtl_mode, attr.piv_scaleFactor, attr.piv_select,
                attr.piv_selectedColor, attr.piv_strokeWidth, attr.piv_unselectedColor,
                attr.piv_viewPager
        };

        public static final int PageIndicatorView_piv_animationDuration = 0;
        public static final int PageIndicatorView_piv_animationType = 1;
        public static final int PageIndicatorView_piv_autoVisibility = 2;
        public static final int PageIndicatorView_piv_count = 3;
        public static final int PageIndicatorView_piv_dynamicCount = 4;
        public static final int PageIndicatorView_piv_interactiveAnimation = 5;
        public static final int PageIndicatorView_piv_orientation = 6;
        public static final int PageIndicatorView_piv_padding = 7;
        public static final int PageIndicatorView_piv_radius = 8;
        public static final int PageIndicatorView_piv_rtl_mode = 9;
        public static final int PageIndicatorView_piv_scaleFactor = 10;
        public static final int PageIndicatorView_piv_select = 11;
        public static final int PageIndicatorView_piv_selectedColor = 12;
        public static final int PageIndicatorView_piv_strokeWidth = 13;
        public static final int PageIndicatorView_piv_unselectedColor = 14;
        public static final int PageIndicatorView_piv_viewPager = 15;
    }
}
