/*
 * Maps gRPC lookup-type requests onto LookupTypeService and converts the LookupType results back
 * into protobuf messages. A new LookupTypeService is created inside each handler, so the stub
 * holds no shared state. Every handler replies with a single message followed by onCompleted.
 */
package com.company.portfolio.server;

import com.company.portfolio.service.lookup.type.LookupTypeService;
import com.company.rightrend.portfolio.rpc.LookupTypeProto;
import com.company.rightrend.portfolio.rpc.LookupTypeServiceGrpc;
import com.company.settings.lookup.LookupType;
import com.google.protobuf.Empty;

import io.grpc.stub.StreamObserver;

import java.util.Collection;
import java.util.stream.Collectors;

public class LookupTypeServiceStub extends LookupTypeServiceGrpc.LookupTypeServiceImplBase {

    @Override
    public void getLookupType(LookupTypeProto.GetLookupTypeRequest request, StreamObserver<LookupTypeProto.LookupType> responseObserver) {
        LookupTypeService service = new LookupTypeService();
        LookupType lookupType = service.getById(request.getId());
        responseObserver.onNext(lookupType.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void listLookupTypes(LookupTypeProto.ListLookupTypesRequest request, StreamObserver<LookupTypeProto.ListLookupTypesResponse>
            responseObserver) {
        LookupTypeService service = new LookupTypeService();
        // getAll returns a Collection, so the response follows that collection's iteration order.
        Collection<LookupType> lookupTypes = service.getAll();
        try {
            LookupTypeProto.ListLookupTypesResponse response = LookupTypeProto.ListLookupTypesResponse.newBuilder()
                    .addAllLookupTypes(lookupTypes.stream().map(LookupType::toMessage).collect(
                            Collectors.toList())).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        }
        catch (Throwable t) {
            // Failures while converting the collection end the call through onError rather than
            // leaving it open.
            responseObserver.onError(t);
        }
    }

    @Override
    public void createLookupType(LookupTypeProto.CreateLookupTypeRequest request, StreamObserver<LookupTypeProto.LookupType> responseObserver) {
        LookupTypeService service = new LookupTypeService();
        // The request's LookupType message is wrapped in a domain object before create, and the
        // reply shows what create returns.
        LookupType lookupType = service.create(new LookupType(request.getLookupType()));
        responseObserver.onNext(lookupType.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void updateLookupType(LookupTypeProto.UpdateLookupTypeRequest request, StreamObserver<LookupTypeProto.LookupType> responseObserver) {
        LookupTypeService service = new LookupTypeService();
        LookupType lookupType = service.update(new LookupType(request.getLookupType()));
        responseObserver.onNext(lookupType.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void deleteLookupType(LookupTypeProto.DeleteLookupTypeRequest request, StreamObserver<Empty> responseObserver) {
        LookupTypeService service = new LookupTypeService();
        // Only the id is read from the request, and an Empty message confirms the deletion.
        service.delete(request.getId());
        responseObserver.onNext(Empty.getDefaultInstance());
        responseObserver.onCompleted();
    }


}
