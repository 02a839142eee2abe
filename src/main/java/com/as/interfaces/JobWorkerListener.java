package com.as.interfaces;

import com.as.common.messages.JobResult;

/** Told whether a job worker (a steward) was created. */
public interface JobWorkerListener {

    void job_worker_created_sucessfully(JobResult result);

    void job_worker_created_failed(JobResult result);
}
