package com.google.android.gms.tasks;

import com.google.firebase.StandInData;

/** Stand-in for Google Play services' Task: one that has already succeeded with its result. */
public class Task<TResult> {

    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        StandInData.post(() -> listener.onSuccess(result));
        return this;
    }
}
