package com.elvalio.itelmobiledialer.media.queue;

import java.io.Serializable;
import java.util.Arrays;
import java.util.PriorityQueue;

import sorting.RankComparator;
import sorting.SortEntry;

import timber.log.Timber;

/**
 * A bounded priority queue. A reader waits until at least jitter entries are queued, and when the
 * queue is full the head is dropped to make room.
 */
public class BlockingPriorityPacketQueue implements Serializable {

  private static final long serialVersionUID = -7652859439130948553L;

  private int size;
  private int[] seqList;
  private int jitter;
  private PriorityQueue<SortEntry> queue;

  private boolean waiting;
  private int duplicateSize;

  public BlockingPriorityPacketQueue(int size, int headerLength) {
    this.size = size;
    this.duplicateSize = size;
    seqList = new int[this.size];
    Arrays.fill(seqList, -1);

    // This constructor orders by rank with jitter 1.
    queue = new PriorityQueue<SortEntry>(this.size, RankComparator.INSTANCE);

    jitter = 1;
    waiting = false;
  }

  public BlockingPriorityPacketQueue(int size, int duplicateSize, int headerLength, int jitter) {
    this.size = size;
    this.duplicateSize = duplicateSize;
    // The duplicate window can differ from capacity.
    seqList = new int[this.duplicateSize];
    Arrays.fill(seqList, -1);

    queue = new PriorityQueue<SortEntry>(this.size, RankComparator.INSTANCE);

    // Jitter above capacity is cut to size - 1, so size 10 with jitter 15 gives 9. Jitter equal to
    // size is kept.
    if (jitter > size) {
      this.jitter = size - 1;
    } else {
      this.jitter = jitter;
    }

    waiting = false;
    Timber.d("initializing queue with size: " + this.size + " and jitter: " + this.jitter);
  }

  public synchronized void addToTail(SortEntry entry) {
    enqueue(entry);
  }

  /***
   * Blocks current thread if the queue is empty
   *
   * @return SortEntry or null if interrupted
   */
  public synchronized SortEntry dequeue() {

    // This waits only once. After a wake-up or an interrupt, poll returns null if the queue is
    // still empty.
    if (isEmpty()) {
      waiting = true;
      try {
        Timber.d("Queue is empty going to wait %s", System.currentTimeMillis());
        wait();
      } catch (InterruptedException e) {
        Timber.e(e);
      }
    }

    Timber.d("Queue Size dequeue: %s", queue.size());
    return queue.poll();
  }

  /***
   * Removes the head element if the queue is full, then adds the entry
   */
  public synchronized void enqueue(SortEntry entry) {

    if (isFull()) {
      Timber.d("Queue is Full going to remove old elem");
      // remove() takes the comparator's head, which need not be the earliest arrival.
      queue.remove();
    }

    Timber.d("Queue Size: %s", queue.size());
    queue.add(entry);
    // The reader is woken only once jitter entries are queued. With jitter 3, the first two adds
    // leave it waiting.
    if (waiting && !isEmpty() && shouldNotify(jitter)) {
      waiting = false;
      Timber.d("Got data notifying to read %s %s", jitter, System.currentTimeMillis());
      notify();
    }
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
    // The slot is the sequence number modulo the window length. A different number landing in the
    // same slot overwrites it. Empty slots hold -1, so no sequence number matches them.
    int index = sequenceNumber % seqList.length;
    if (seqList[index] == sequenceNumber) {
      return false;
    } else {
      seqList[index] = sequenceNumber;
      return true;
    }
  }

  public synchronized void reset() {

    Arrays.fill(seqList, -1);
    // This clears entries and duplicate history but leaves the waiting flag and any blocked reader
    // as they are.
    queue.clear();
  }

  public boolean shouldNotify(int jitter) {
    return queue.size() >= jitter;
  }
}
