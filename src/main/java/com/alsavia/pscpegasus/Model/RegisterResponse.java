package com.alsavia.pscpegasus.Model;

/** The answer to a registration: the same user fields as an OTP check. */
public class RegisterResponse extends OtpResponse {
}
