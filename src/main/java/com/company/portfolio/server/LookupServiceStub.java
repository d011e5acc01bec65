/*
 * Handles gRPC calls for lookups. Each handler creates its own LookupService, calls it, and maps
 * Lookup objects to messages with toMessage(). Two list handlers share the ListLookupsResponse
 * shape: one returns all lookups and the other only those of a requested type. Single-item calls
 * answer with one message, then complete.
 */
package com.company.portfolio.server;

import com.company.portfolio.service.lookup.LookupService;
import com.company.rightrend.portfolio.rpc.LookupProto;
import com.company.rightrend.portfolio.rpc.LookupServiceGrpc;
import com.company.settings.lookup.Lookup;
import com.google.protobuf.Empty;

import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.stream.Collectors;

public class LookupServiceStub extends LookupServiceGrpc.LookupServiceImplBase {

    @Override
    public void getLookup(LookupProto.GetLookupRequest request, StreamObserver<LookupProto.Lookup> responseObserver) {
        LookupService service = new LookupService();
        Lookup lookup = service.getById(request.getId());
        responseObserver.onNext(lookup.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void listLookups(LookupProto.ListLookupsRequest request, StreamObserver<LookupProto.ListLookupsResponse> responseObserver) {
        LookupService service = new LookupService();
        List<Lookup> lookups = service.getAll();
        try {
            LookupProto.ListLookupsResponse response = LookupProto.ListLookupsResponse.newBuilder()
                    .addAllLookups(lookups.stream().map(Lookup::toMessage).collect(
                            Collectors.toList())).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        }
        catch (Throwable t) {
            // The error goes to the client as the end of the call, so no onCompleted follows it.
            responseObserver.onError(t);
        }
    }

    @Override
    public void listLookupsByType(LookupProto.ListLookupsByTypeRequest request, StreamObserver<LookupProto.ListLookupsResponse> responseObserver) {
        LookupService service = new LookupService();
        // The type value from the request selects which lookups are returned. A type with no
        // matches gives an empty list and so a response with no lookups.
        List<Lookup> lookups = service.getByType(request.getType());
        try {
            LookupProto.ListLookupsResponse response = LookupProto.ListLookupsResponse.newBuilder()
                    .addAllLookups(lookups.stream().map(Lookup::toMessage).collect(
                            Collectors.toList())).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        }
        catch (Throwable t) {
            // Throwable is caught here too, so a mapping failure closes the filtered call with an
            // error status.
            responseObserver.onError(t);
        }
    }

    @Override
    public void createLookup(LookupProto.CreateLookupRequest request, StreamObserver<LookupProto.Lookup> responseObserver) {
        LookupService service = new LookupService();
        Lookup lookup = service.create(new Lookup(request.getLookup()));
        responseObserver.onNext(lookup.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void updateLookup(LookupProto.UpdateLookupRequest request, StreamObserver<LookupProto.Lookup> responseObserver) {
        LookupService service = new LookupService();
        // update receives a fresh Lookup built from the request message, and the reply is built
        // from what update returns.
        Lookup lookup = service.update(new Lookup(request.getLookup()));
        responseObserver.onNext(lookup.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void deleteLookup(LookupProto.DeleteLookupRequest request, StreamObserver<Empty> responseObserver) {
        LookupService service = new LookupService();
        // The delete is keyed only by id, and the empty reply signals it finished.
        service.delete(request.getId());
        responseObserver.onNext(Empty.getDefaultInstance());
        responseObserver.onCompleted();
    }
}
