/*
 * Serializable holder for one phone string, which starts out empty.
 */
package com.brimemex.hll.entity

import java.io.Serializable

class PhoneEntity :Serializable{

    var phone: String=""
}
