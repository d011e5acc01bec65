/*
 * Stand-in for the aion framework's IdentityInterceptor, the sign-in service's check of each call:
 * there is no sign-in service here, so it passes every call on unchanged.
 */
package com.company.aionx.grpc;

import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;

public class IdentityInterceptor implements ServerInterceptor {

    @Override
    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> call, Metadata headers,
            ServerCallHandler<ReqT, RespT> next) {
        return next.startCall(call, headers);
    }
}
