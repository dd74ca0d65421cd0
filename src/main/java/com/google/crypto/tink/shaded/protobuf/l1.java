/*
 * Presents a LazyStringList as a read-only List<String>. Reads such as get, size, getRaw,
 * getUnderlyingElements and iteration go straight to the wrapped list. Mutators are rejected with
 * UnsupportedOperationException, either here or through AbstractList's default add, set and
 * remove. The wrapped list is held by reference, not copied, so changes made through it still show
 * in this view. Both iterator kinds wrap the wrapped list's own iterators so that their remove,
 * add and set cannot reach it.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class l1 extends AbstractList<String> implements LazyStringList, RandomAccess {
    /**
     * The only state: every read is answered by this list, so its contents and size decide what
     * callers see.
     */
    public final LazyStringList a;

    public l1(LazyStringList list) {
        this.a = list;
    }

    @Override // com.google.crypto.tink.shaded.protobuf.LazyStringList
    public void add(ByteString byteString) {
        // Byte-string adds are rejected too, so no LazyStringList path can grow the wrapped list
        // from this view.
        throw new UnsupportedOperationException();
    }

    @Override // com.google.crypto.tink.shaded.protobuf.LazyStringList
    public Object getRaw(int index) {
        // Returns the stored element with no conversion, unlike get, which casts to String.
        return this.a.getRaw(index);
    }

    @Override // java.util.AbstractList, java.util.List
    public Iterator<String> iterator() {
        // A fresh wrapper is made on each call, because returning the wrapped list's iterator
        // directly would let remove change that list.
        return new Iterator<String>() {
            private Iterator<String> delegateIterator;

            {
                this.delegateIterator = a.iterator();
            }

            @Override // java.util.Iterator
            public boolean hasNext() {
                return this.delegateIterator.hasNext();
            }

            @Override // java.util.Iterator
            public String next() {
                return this.delegateIterator.next();
            }

            @Override // java.util.Iterator
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override // java.util.AbstractList, java.util.List
    public ListIterator<String> listIterator(int index) {
        // The start index goes straight to the wrapped list, so an out-of-range index fails there;
        // navigation methods forward, and the three mutators throw.
        return new ListIterator<String>() {
            private ListIterator<String> delegateIterator;

            {
                this.delegateIterator = a.listIterator(index);
            }

            @Override // java.util.ListIterator
            public void add(String str) {
                throw new UnsupportedOperationException();
            }

            @Override // java.util.ListIterator, java.util.Iterator
            public boolean hasNext() {
                return this.delegateIterator.hasNext();
            }

            @Override // java.util.ListIterator
            public boolean hasPrevious() {
                return this.delegateIterator.hasPrevious();
            }

            @Override // java.util.ListIterator, java.util.Iterator
            public String next() {
                return this.delegateIterator.next();
            }

            @Override // java.util.ListIterator
            public int nextIndex() {
                return this.delegateIterator.nextIndex();
            }

            @Override // java.util.ListIterator
            public String previous() {
                return this.delegateIterator.previous();
            }

            @Override // java.util.ListIterator
            public int previousIndex() {
                return this.delegateIterator.previousIndex();
            }

            @Override // java.util.ListIterator, java.util.Iterator
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override // java.util.ListIterator
            public void set(String str) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override // java.util.AbstractList, java.util.List
    public String get(int index) {
        return (String) this.a.get(index);
    }

    @Override // com.google.crypto.tink.shaded.protobuf.LazyStringList
    public LazyStringList getUnmodifiableView() {
        // The view is already read-only, so it returns itself instead of adding a second wrapper.
        return this;
    }

    @Override // com.google.crypto.tink.shaded.protobuf.LazyStringList
    public List<?> getUnderlyingElements() {
        // Hands back whatever the wrapped list returns; no read-only layer is added here.
        return this.a.getUnderlyingElements();
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public int size() {
        return this.a.size();
    }
}
