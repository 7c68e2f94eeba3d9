/*
 * Mutable pair of an integer and a string, defaulting to zero and empty.
 */
package com.brimemex.hll.entity.event

class MessageEvent {
    var messageInt:Int = 0
    var messageValue:String = ""
}
