// Stand-in for Fast Android Networking's Priority (not served): waiting requests of a higher
// priority are sent first.
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
