package app.ui.common;

import kotlinx.coroutines.Job;

import o.a0_2;

/**
 * Pairs a controller with its Job; both are fixed at construction.
 */
public final class ActiveJobHolder {
    public final a0_2 controller;
    public final Job job;

    public ActiveJobHolder(a0_2 controller, Job job) {
        this.controller = controller;
        this.job = job;
    }
}
