/*
 * Empty class with no members or behaviour.
 */
package com.solnevel.ios.phonebook.receiver;

class IncomingCallMarker {
}
