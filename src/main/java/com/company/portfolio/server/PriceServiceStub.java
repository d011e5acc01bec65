/*
 * Serves gRPC calls for prices through the PriceService returned by getService(). Unlike the other
 * stubs, listing is keyed by a date: the request timestamp is converted and only prices for that
 * date are returned. The single-item handlers convert each result with toMessage() and reply once
 * before completing.
 */
package com.company.portfolio.server;

import com.company.aion.grpc.TimeUtil;
import com.company.portfolio.price.Price;
import com.company.portfolio.service.price.PriceService;
import com.company.rightrend.portfolio.rpc.PriceProto;
import com.company.rightrend.portfolio.rpc.PriceServiceGrpc;
import com.google.protobuf.Empty;

import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.stream.Collectors;

public class PriceServiceStub extends PriceServiceGrpc.PriceServiceImplBase {

    @Override
    public void getPrice(PriceProto.GetPriceRequest request, StreamObserver<PriceProto.Price> responseObserver) {
        PriceService service = PriceService.getService();
        Price price = service.getById(request.getId());
        responseObserver.onNext(price.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void listPrices(PriceProto.ListPricesRequest request, StreamObserver<PriceProto.ListPricesResponse> responseObserver) {
        PriceService service = PriceService.getService();
        // The request timestamp is converted with TimeUtil.getDate, and only prices for that date
        // are listed, so no handler returns every price.
        List<Price> prices = service.getByDate(TimeUtil.getDate(request.getTimestamp()));
        try {
            PriceProto.ListPricesResponse response = PriceProto.ListPricesResponse.newBuilder()
                    .addAllPrices(prices.stream().map(Price::toMessage).collect(
                            Collectors.toList())).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        }
        catch (Throwable t) {
            // Any Throwable raised while mapping prices ends the call with an error status.
            responseObserver.onError(t);
        }
    }


    @Override
    public void createPrice(PriceProto.CreatePriceRequest request, StreamObserver<PriceProto.Price> responseObserver) {
        PriceService service = PriceService.getService();
        // The protobuf price is wrapped in a domain Price before create, and the reply comes from
        // the returned object.
        Price price = service.create(new Price(request.getPrice()));
        responseObserver.onNext(price.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void updatePrice(PriceProto.UpdatePriceRequest request, StreamObserver<PriceProto.Price> responseObserver) {
        PriceService service = PriceService.getService();
        Price price = service.update(new Price(request.getPrice()));
        responseObserver.onNext(price.toMessage());
        responseObserver.onCompleted();
    }

    @Override
    public void deletePrice(PriceProto.DeletePriceRequest request, StreamObserver<Empty> responseObserver) {
        PriceService service = PriceService.getService();
        // The delete uses only the request id, and the empty message confirms it finished.
        service.delete(request.getId());
        responseObserver.onNext(Empty.getDefaultInstance());
        responseObserver.onCompleted();
    }
}
