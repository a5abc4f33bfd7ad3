package com.welrarix.util.pojo;

import java.io.Serializable;

/**
 * The user object the app hall keeps in Share under "userobject"; callers only cast to it.
 */
public class UserObject implements Serializable {

    private static final long serialVersionUID = 1L;
}
