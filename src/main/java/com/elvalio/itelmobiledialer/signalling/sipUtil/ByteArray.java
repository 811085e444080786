package com.elvalio.itelmobiledialer.signalling.sipUtil;

import java.nio.charset.StandardCharsets;

/**
 * A growable byte buffer for building and reading signalling packets. The content is
 * arr[offset .. offset + length); forward() moves the start without copying.
 */
public class ByteArray {

    public byte[] arr;
    public int offset;
    public int length;

    public ByteArray() {
        this(256);
    }

    public ByteArray(int capacity) {
        arr = new byte[Math.max(capacity, 1)];
    }

    public ByteArray(String value) {
        this(value == null ? 16 : value.length() + 16);
        append(value);
    }

    public ByteArray(byte[] data) {
        this(data, 0, data.length);
    }

    public ByteArray(byte[] data, int from, int count) {
        this(count + 16);
        append(data, from, count);
    }

    public ByteArray(ByteArray other) {
        this(other.length + 16);
        append(other);
    }

    private void ensure(int extra) {
        int needed = offset + length + extra;
        if (needed > arr.length) {
            byte[] bigger = new byte[Math.max(needed, arr.length * 2)];
            System.arraycopy(arr, 0, bigger, 0, offset + length);
            arr = bigger;
        }
    }

    public ByteArray append(byte[] data, int from, int count) {
        if (data == null || count <= 0) {
            return this;
        }
        ensure(count);
        System.arraycopy(data, from, arr, offset + length, count);
        length += count;
        return this;
    }

    public ByteArray append(byte[] data) {
        return data == null ? this : append(data, 0, data.length);
    }

    public ByteArray append(String value) {
        return value == null ? this : append(value.getBytes(StandardCharsets.UTF_8));
    }

    public ByteArray append(ByteArray other) {
        return other == null ? this : append(other.arr, other.offset, other.length);
    }

    /** Appends the first count bytes of other. */
    public ByteArray append(ByteArray other, int count) {
        if (other == null || count < 0) {
            return this;
        }
        return append(other.arr, other.offset, Math.min(count, other.length));
    }

    public ByteArray append(char c) {
        return append(String.valueOf(c));
    }

    public ByteArray append(int value) {
        return append(String.valueOf(value));
    }

    public ByteArray append(long value) {
        return append(String.valueOf(value));
    }

    public void reset() {
        offset = 0;
        length = 0;
    }

    /** A copy holds exactly the content: the sign-up answer's readers take arr itself as it. */
    public ByteArray copy(ByteArray other) {
        reset();
        arr = new byte[other == null ? 0 : other.length];
        append(other);
        return this;
    }

    public ByteArray copy(byte[] data) {
        reset();
        append(data);
        return this;
    }

    public boolean isEmpty() {
        return length == 0;
    }

    public int getLength() {
        return length;
    }

    public byte getCharacterAt(int index) {
        return arr[offset + index];
    }

    public byte[] getBytes() {
        byte[] out = new byte[length];
        System.arraycopy(arr, offset, out, 0, length);
        return out;
    }

    /** Skips count bytes from the start. */
    public void forward(int count) {
        count = Math.max(0, Math.min(count, length));
        offset += count;
        length -= count;
    }

    /** Index of the first occurrence of key in the content, or -1. */
    public int iTelStrstr(String key) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        outer:
        for (int i = 0; i + k.length <= length; i++) {
            for (int j = 0; j < k.length; j++) {
                if (arr[offset + i + j] != k[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private int lineEnd(int from) {
        int end = from;
        while (end < length && arr[offset + end] != '\r' && arr[offset + end] != '\n') {
            end++;
        }
        return end;
    }

    /** Appends to out what follows key up to the line end (at most max bytes); false if key is absent. */
    public boolean getStrValueUptoSlashR(String key, ByteArray out, int max) {
        int at = iTelStrstr(key);
        if (at < 0) {
            return false;
        }
        int start = at + key.getBytes(StandardCharsets.UTF_8).length;
        int end = lineEnd(start);
        out.append(arr, offset + start, Math.min(end - start, max));
        return true;
    }

    /** As getStrValueUptoSlashR, but the key itself is copied too. */
    public boolean getStrUptoSlashR(String key, ByteArray out, int max) {
        int at = iTelStrstr(key);
        if (at < 0) {
            return false;
        }
        int end = lineEnd(at + key.getBytes(StandardCharsets.UTF_8).length);
        out.append(arr, offset + at, Math.min(end - at, max));
        return true;
    }

    /** The content as a number, or -1 when it is not one. */
    public int toIntegerWhenValueIsInteger() {
        try {
            return Integer.parseInt(toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public String toString() {
        return new String(arr, offset, length, StandardCharsets.UTF_8);
    }
}
