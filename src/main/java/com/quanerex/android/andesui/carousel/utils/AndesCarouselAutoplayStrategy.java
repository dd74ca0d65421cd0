/*
 * Contract for carousel autoplay: given a Job, the configuration, the RecyclerView, an int and a
 * callback, it returns a Job.
 */
package com.quanerex.android.andesui.carousel.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.andesui.carousel.factory.CarouselConfiguration;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

public interface AndesCarouselAutoplayStrategy {
    Job autoplay(Job job, CarouselConfiguration carouselConfiguration, RecyclerView recyclerView, int i, Function0 function0);
}
