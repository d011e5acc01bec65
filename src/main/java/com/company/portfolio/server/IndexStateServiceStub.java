/*
 * Exposes index states over gRPC. Each handler reads an id or a message from the request, calls
 * the IndexStateService obtained through getService(), and converts the resulting IndexState
 * objects back with toMessage(). The stub keeps no state of its own. Every response goes out as a
 * single onNext followed by onCompleted, matching a unary call.
 */
package com.company.portfolio.server;

import com.company.portfolio.index.IndexState;
import com.company.portfolio.service.index.state.IndexStateService;
import com.company.rightrend.portfolio.rpc.IndexStateProto;
import com.company.rightrend.portfolio.rpc.IndexStateServiceGrpc;
import com.google.protobuf.Empty;

import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.stream.Collectors;

public class IndexStateServiceStub extends IndexStateServiceGrpc.IndexStateServiceImplBase {

    @Override
    public void getIndexState(IndexStateProto.GetIndexStateRequest request, StreamObserver<IndexStateProto.IndexState> responseObserver) {
        IndexStateService service = IndexStateService.getService();
        IndexState indexState = service.getById(request.getId());
        responseObserver.onNext(indexState.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void listIndexStates(IndexStateProto.ListIndexStatesRequest request, StreamObserver<IndexStateProto.ListIndexStatesResponse> responseObserver) {
        IndexStateService service = IndexStateService.getService();
        // getAll returns the stored index states, and an empty list still yields a valid response
        // with no entries.
        List<IndexState> indexStates = service.getAll();
        try {
            IndexStateProto.ListIndexStatesResponse response = IndexStateProto.ListIndexStatesResponse.newBuilder()
                    .addAllIndexStates(indexStates.stream().map(IndexState::toMessage).collect(
                            Collectors.toList())).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        }
        catch (Throwable t) {
            responseObserver.onError(t);
        }
    }

    @Override
    public void createIndexState(IndexStateProto.CreateIndexStateRequest request, StreamObserver<IndexStateProto.IndexState> responseObserver) {
        IndexStateService service = IndexStateService.getService();
        IndexState indexState = service.create(new IndexState(request.getIndexState()));
        responseObserver.onNext(indexState.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void updateIndexState(IndexStateProto.UpdateIndexStateRequest request, StreamObserver<IndexStateProto.IndexState> responseObserver) {
        IndexStateService service = IndexStateService.getService();
        // Update sends the whole message converted to an IndexState, and the reply reflects the
        // object that update returns.
        IndexState indexState = service.update(new IndexState(request.getIndexState()));
        responseObserver.onNext(indexState.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void deleteIndexState(IndexStateProto.DeleteIndexStateRequest request, StreamObserver<Empty> responseObserver) {
        IndexStateService service = IndexStateService.getService();
        // Only the id from the request is used, and an empty message confirms the deletion.
        service.delete(request.getId());
        responseObserver.onNext(Empty.getDefaultInstance());
        responseObserver.onCompleted();
    }
}
