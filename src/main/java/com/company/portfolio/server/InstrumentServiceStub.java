/*
 * Bridges gRPC instrument requests to InstrumentService. Unlike the handlers that reach their
 * service through getService(), each handler here builds a new InstrumentService, so this class
 * shares nothing between calls. Each result is converted with toMessage() and delivered as one
 * onNext plus onCompleted.
 */
package com.company.portfolio.server;

import com.company.portfolio.instrument.Instrument;
import com.company.portfolio.rpc.InstrumentProto;
import com.company.portfolio.rpc.InstrumentServiceGrpc;
import com.company.portfolio.service.instrument.InstrumentService;
import com.google.protobuf.Empty;

import io.grpc.stub.StreamObserver;

import java.util.Collection;
import java.util.stream.Collectors;

public class InstrumentServiceStub extends InstrumentServiceGrpc.InstrumentServiceImplBase {

    @Override
    public void getInstrument(InstrumentProto.GetInstrumentRequest request, StreamObserver<InstrumentProto.Instrument> responseObserver) {
        InstrumentService service = new InstrumentService();
        Instrument instrument = service.getById(request.getId());
        responseObserver.onNext(instrument.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void listInstruments(InstrumentProto.ListInstrumentsRequest request, StreamObserver<InstrumentProto.ListInstrumentsResponse>
            responseObserver) {
        InstrumentService service = new InstrumentService();
        // getAll is typed as a Collection here, so the response lists instruments in the
        // collection's iteration order.
        Collection<Instrument> instruments = service.getAll();
        try {
            InstrumentProto.ListInstrumentsResponse response = InstrumentProto.ListInstrumentsResponse.newBuilder()
                    .addAllInstruments(instruments.stream().map(Instrument::toMessage).collect(
                            Collectors.toList())).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        }
        catch (Throwable t) {
            // Any Throwable raised while building the response closes the call with an error
            // instead of a reply.
            responseObserver.onError(t);
        }
    }

    @Override
    public void createInstrument(InstrumentProto.CreateInstrumentRequest request, StreamObserver<InstrumentProto.Instrument> responseObserver) {
        InstrumentService service = new InstrumentService();
        // The protobuf instrument is turned into a domain Instrument before create, and the
        // response echoes the stored result.
        Instrument instrument = service.create(new Instrument(request.getInstrument()));
        responseObserver.onNext(instrument.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void updateInstrument(InstrumentProto.UpdateInstrumentRequest request, StreamObserver<InstrumentProto.Instrument> responseObserver) {
        InstrumentService service = new InstrumentService();
        Instrument instrument = service.update(new Instrument(request.getInstrument()));
        responseObserver.onNext(instrument.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void deleteInstrument(InstrumentProto.DeleteInstrumentRequest request, StreamObserver<Empty> responseObserver) {
        InstrumentService service = new InstrumentService();
        // Only the id from the request is passed on, and an Empty message confirms the delete.
        service.delete(request.getId());
        responseObserver.onNext(Empty.getDefaultInstance());
        responseObserver.onCompleted();
    }


}
