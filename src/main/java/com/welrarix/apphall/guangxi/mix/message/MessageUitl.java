package com.welrarix.apphall.guangxi.mix.message;

/**
 * An entry of the local message list (the list is kept but not filled).
 */
public class MessageUitl {
}
