package com.belrotro.rhinoceroscollege;

public final class R {
}
