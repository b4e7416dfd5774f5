/*
 * Immutable pair of a MutatePriority, stored as controller, and a coroutine Job.
 */
package app.ui.common;

import kotlinx.coroutines.Job;

import androidx.compose.foundation.MutatePriority;

public final class ActiveJobHolder {
    public final MutatePriority controller;
    public final Job job;

    public ActiveJobHolder(MutatePriority controller, Job job) {
        this.controller = controller;
        this.job = job;
    }
}
