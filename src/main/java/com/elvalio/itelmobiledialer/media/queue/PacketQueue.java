package com.elvalio.itelmobiledialer.media.queue;

import java.io.Serializable;

import sorting.SortEntry;

import timber.log.Timber;

/**
 * A ring of preallocated entries indexed by firstIndex (head) and lastIndex (tail). One slot
 * always stays empty, so size 5 holds at most 4.
 */
public class PacketQueue implements Serializable
{
    private SortEntry[] queue;
    private int[] seqList;
    private int size;
    private int firstIndex;
    private int lastIndex;
    private int jitter;

    private boolean waiting;

    private static final long serialVersionUID = -7652859439130948553L;

    public PacketQueue(int size, int headerLength){
        this.size = size;
        seqList = new int[this.size];

        queue = new SortEntry[this.size];
        for (int i=0; i<this.size; i++){
            // Slots are allocated once and handed out by enqueue for the caller to fill in place.
            queue[i] = new SortEntry(headerLength);
        }

        lastIndex = 0;
        firstIndex = 0;
        jitter = 1;
        waiting=false;
    }

    public PacketQueue(int size, int headerLength, int jitter){
        this.size = size;
        seqList = new int[this.size];
        queue = new SortEntry[this.size];
        for (int i=0; i<this.size; i++){
            queue[i] = new SortEntry(headerLength);
        }

        lastIndex = 0;
        firstIndex = 0;
        this.jitter = jitter;
        waiting = false;
    }

    public synchronized void addToTail(SortEntry entry)
    {
        // This steps the head back one slot and writes there, so the entry is the next one
        // dequeued. The notify comes before the write, but the woken reader cannot run until this
        // synchronized method returns.
        firstIndex = (firstIndex-1+size)%size;
        //wake a waiting reader if the queue is not empty
        if(waiting && !isEmpty()){
            waiting = false;
            notify();
        }

        queue[firstIndex]=entry;
    }


    public synchronized void deleteLast(){
        // This undoes the last enqueue by stepping the tail back one slot.
        lastIndex = (lastIndex-1+size)%size;
    }

    /***
     * Blocks current thread if the queue is empty
     *
     * @return SortEntry at the head
     */
    public synchronized SortEntry dequeue()
    {
        // This waits until the queue is not empty and returns null if interrupted.
        while(isEmpty()){
            waiting = true;
            try {
                wait();
            } catch (InterruptedException e) {
                Timber.e(e);
                Thread.currentThread().interrupt();
                return null;
            }
        }

        SortEntry entry = queue[firstIndex];
        firstIndex  = (firstIndex+1)%size;
        return entry;
    }

    /***
     * Advances the tail and returns the slot to fill;
     * drops the oldest entry if the queue is full
     *
     * @return SortEntry at the new tail
     */
    public synchronized SortEntry enqueue()
    {
        // The tail moves before the slot is returned, and the caller fills it in place.
        lastIndex = (lastIndex + 1)%size;

        //notify if queue is not empty
        if(waiting && !isEmpty() && shouldNotify(jitter)){
            waiting = false;
            notify();
        }

        if(isEmpty()){
            firstIndex = (lastIndex +1)%size;
        }

        return queue[lastIndex];
    }

    public boolean isEmpty(){
        return lastIndex == firstIndex;
    }

    /**
     * If the tail + 1 is the head then the queue is full.
     * This means that we wont be able to use fully utilize
     * the array
     *
     * @return true if the queue is full
     *
     */
    public boolean isFull()
    {
        // A difference of -1 or size - 1 both mean the tail sits one slot behind the head.
        int index = lastIndex-firstIndex;
        return (index==-1 || index==size-1);
    }

    public boolean isUniqueSequence(int sequenceNumber) {
        int index = sequenceNumber % size;
        if (seqList[index] == sequenceNumber) {
            return false;
        } else {
            seqList[index] = sequenceNumber;
            return true;
        }
    }

    //manual sort
    public synchronized void reorder(){
        //forward pass
        //Compare each entry with next entry

        //from first to last element
        for(int i=firstIndex; (lastIndex>firstIndex && i<lastIndex-1)||(lastIndex<firstIndex && i<lastIndex+size-1); i++){
            int iIndex = i%size;
            int nextIndex = (i+1)%size;
            if(queue[iIndex].rank>queue[nextIndex].rank){
                SortEntry temp = queue[iIndex];
                queue[iIndex] = queue[nextIndex];
                queue[nextIndex] = temp;
            }
        }
    }

    /**
     * Only the duplicate history is cleared. Entries and indices stay.
     */
    public void reset()
    {
        for (int i = 0; i < seqList.length; i++) {
            seqList[i] = 0;
        }
    }

    public boolean shouldNotify(int jitter)
    {
        // This counts entries across wrap-around. With size 8, first 6 and last 1 it gives 3.
        return (lastIndex - firstIndex + size)%size >= jitter;
    }
}
