/*
 * An unchecked exception thrown by Links when a requested link name is absent.
 */
package uk.q3c.rest.hal

class LinkException(msg: String) : RuntimeException(msg)
