/*
 * Serves gRPC calls for exchanges by turning each request into a call on the exchange service and
 * each domain result back into a protobuf message. Every handler fetches the service through
 * ExchangeService.getService() on each call, so the stub keeps no fields or state between calls.
 * Each handler sends one message and then completes the stream, the order a unary gRPC call needs.
 */
package com.company.portfolio.server;

import com.company.portfolio.exchange.Exchange;
import com.company.portfolio.rpc.ExchangeProto;
import com.company.portfolio.rpc.ExchangeServiceGrpc;
import com.company.portfolio.service.exchange.ExchangeService;
import com.google.protobuf.Empty;

import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.stream.Collectors;

public class ExchangeServiceStub extends ExchangeServiceGrpc.ExchangeServiceImplBase {

    @Override
    public void getExchange(ExchangeProto.GetExchangeRequest request, StreamObserver<ExchangeProto.Exchange> responseObserver) {
        ExchangeService service = ExchangeService.getService();
        Exchange exchange = service.getById(request.getId());
        // The reply is converted from the object the service returned, and onCompleted must follow
        // onNext or the client keeps waiting for the call to finish.
        responseObserver.onNext(exchange.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void listExchanges(ExchangeProto.ListExchangesRequest request, StreamObserver<ExchangeProto.ListExchangesResponse> responseObserver) {
        ExchangeService service = ExchangeService.getService();
        List<Exchange> exchanges = service.getAll();
        // The try covers building the response, so a failure while converting any exchange ends
        // the call through onError instead of escaping the handler.
        try {
            ExchangeProto.ListExchangesResponse response = ExchangeProto.ListExchangesResponse.newBuilder()
                    .addAllExchanges(exchanges.stream().map(Exchange::toMessage).collect(
                            Collectors.toList())).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        }
        catch (Throwable t) {
            responseObserver.onError(t);
        }
    }

    @Override
    public void createExchange(ExchangeProto.CreateExchangeRequest request, StreamObserver<ExchangeProto.Exchange> responseObserver) {
        ExchangeService service = ExchangeService.getService();
        // The request message is wrapped in a domain Exchange before it is stored, and the reply
        // is built from what create returns, not from the request.
        Exchange exchange = service.create(new Exchange(request.getExchange()));
        responseObserver.onNext(exchange.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void updateExchange(ExchangeProto.UpdateExchangeRequest request, StreamObserver<ExchangeProto.Exchange> responseObserver) {
        ExchangeService service = ExchangeService.getService();
        Exchange exchange = service.update(new Exchange(request.getExchange()));
        responseObserver.onNext(exchange.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void deleteExchange(ExchangeProto.DeleteExchangeRequest request, StreamObserver<Empty> responseObserver) {
        ExchangeService service = ExchangeService.getService();
        service.delete(request.getId());
        // Delete has no payload to return, so success is signalled with the shared empty message.
        responseObserver.onNext(Empty.getDefaultInstance());
        responseObserver.onCompleted();
    }
}
