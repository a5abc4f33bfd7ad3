package com.welrarix.wnms.entity.base;

import java.io.Serializable;

public class ShareEntity implements Serializable {
}
