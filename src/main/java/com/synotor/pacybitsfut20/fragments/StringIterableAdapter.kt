/*
 * Presents an Iterable as a Grouping where each element is its own key; its iterator is cast to
 * Iterator<String> unchecked.
 */
package com.synotor.pacybitsfut20.fragments

class StringIterableAdapter(private val iterable: Iterable<*>) : Grouping<String, String> {
    override fun keyOf(nextChar: String) = nextChar

    @Suppress("UNCHECKED_CAST")
    override fun sourceIterator() = iterable.iterator() as Iterator<String>
}
