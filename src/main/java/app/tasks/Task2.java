/*
 * Abstract view of an asynchronous operation. Listeners for success, failure or completion can be
 * added with or without an Executor, and each add method returns a Task2. State, result and
 * exception are read through the query methods.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Represents an asynchronous operation.
 */
public abstract class Task2<TResult> {

    public abstract Task2<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Task2<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task2<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task2<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<TResult> listener);

    public abstract Task2<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task2<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);

    public abstract boolean isCanceled();
    public abstract boolean isSuccessful();
    public abstract boolean isComplete();

    public abstract TResult getResult();
    public abstract Exception getException();
}
