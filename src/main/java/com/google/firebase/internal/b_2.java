/*
 * Wraps one token string as a value: two instances are equal when their tokens are equal, null
 * tokens counting as equal, and hashing and printing use that same single field.
 */
package com.google.firebase.internal;

import com.google.android.gms.common.internal.Objects;

public class b_2
{
    private String a;

    public b_2(String token)
    {
        this.a = token;
    }

    public String a()
    {
        return a;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof b_2))
            return false;
        b_2 co = (b_2)o;
        return Objects.equal(this.a, co.a);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(a);
    }

    @Override
    public String toString()
    {
        return Objects.toStringHelper(this)
                .add("token", a)
                .toString();
    }
}
