/*
 * A rank-ordered packet buffer whose dequeue returns null instead of waiting when it is empty.
 * Entries are ordered by RankComparator. Once the count reaches capacity, enqueue removes the
 * head, which is the entry that would be dequeued next, before adding. Separately,
 * isUniqueSequence keeps a small window of seen sequence numbers for duplicate detection and
 * shares no state with the queue. reset zeroes that window and empties the queue.
 */
package com.elvalio.itelmobiledialer.media.queue;

import java.io.Serializable;
import java.util.Arrays;
import java.util.PriorityQueue;

import sorting.RankComparator;
import sorting.SortEntry;

import timber.log.Timber;

/**
 * A non blocking priority queue
 */
public class NonBlockingPriorityPacketQueue implements Serializable {

  private static final long serialVersionUID = -7652859439130948553L;

  /**
   * Sets the length of the sequence window, which may differ from the queue capacity.
   */
  private int duplicateSize;
  private int size;
  private volatile PriorityQueue<SortEntry> queue;
  private int[] seqList;

  public NonBlockingPriorityPacketQueue(int size, int headerLength) {

    this.size = size;
    this.duplicateSize = size;
    seqList = new int[this.size];

    // Both constructors order by rank; the four-argument one ignores jitter.
    queue = new PriorityQueue<SortEntry>(this.size, RankComparator.INSTANCE);
  }

  public NonBlockingPriorityPacketQueue(int size, int duplicateSize, int headerLength, int jitter) {

    this.size = size;
    this.duplicateSize = duplicateSize;
    seqList = new int[this.duplicateSize];

    queue = new PriorityQueue<SortEntry>(this.size, RankComparator.INSTANCE);
  }

  public synchronized void addToTail(SortEntry entry) {
    enqueue(entry);
  }

  /***
   * Does not block
   *
   * @return SortEntry or null if the queue is empty
   */
  public synchronized SortEntry dequeue() {

    Timber.d("Queue Size dequeue: %s", queue.size());
    return queue.poll();
  }

  /***
   * removes old data if queue is full
   */
  public synchronized void enqueue(SortEntry entry) {

    if (isFull()) {
      Timber.d("Queue is Full going to remove old elem");
      queue.remove();
    }

    Timber.d("Queue Size: %s", queue.size());
    queue.add(entry);
  }

  public int getSize() {
    return queue.size();
  }

  public boolean isEmpty() {
    return queue.size() == 0;
  }

  /**
   * @return true if the queue is full
   *
   */
  public boolean isFull() {
    return queue.size() >= size;
  }

  public boolean isUniqueSequence(int sequenceNumber) {
    // The slot is the sequence number modulo the window length. For example, with length 50, 7 and
    // 57 share slot 7, so seeing 57 overwrites 7 and a later 7 counts as unique again.
    int index = sequenceNumber % seqList.length;
    if (seqList[index] == sequenceNumber) {
      return false;
    } else {
      seqList[index] = sequenceNumber;
      return true;
    }
  }

  public synchronized void reset() {

    Arrays.fill(seqList, 0);
    queue.clear();
  }

  public boolean shouldNotify(int size) {
    return queue.size() >= size;
  }
}
