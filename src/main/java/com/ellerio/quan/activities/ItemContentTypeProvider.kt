package com.ellerio.quan.activities

class ItemContentTypeProvider(private val items: List<Any>) : (Int) -> Any? {
    // Reads the item but reports no content type.
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an index outside the list.
        items[index]
        return null
    }
}
